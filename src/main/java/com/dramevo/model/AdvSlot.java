package com.dramevo.model;

/** One of the two ads of a sub-index page's second block (mom_two). */
public class AdvSlot extends HomeAdv {
}
