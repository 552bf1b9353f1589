package com.jalvivan.officefamily.base;

/**
 * The view side of a presenter: every contract's View extends it.
 */
public interface BaseMvpCallback {
}
