package com.dramevo.model;

/** An ad of a sub-index page's other blocks (mom_more). */
public class AdvItem extends HomeAdv {
}
