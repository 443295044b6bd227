/*
 * Interaction modes of the zoomable view; the touch, scale, fling and animation code check and
 * switch these to decide which gesture may move the matrix.
 */
package com.dramevo.Constant;

/**
 * 用于表明ZOOM的各种状态
 */
enum ZoomState {
	NONE, DRAG, ZOOM, FLING, ANIMATE_ZOOM
}
