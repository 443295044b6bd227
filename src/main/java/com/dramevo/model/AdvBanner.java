package com.dramevo.model;

/** The single ad of a sub-index page's first block (mom_one). */
public class AdvBanner extends HomeAdv {
}
