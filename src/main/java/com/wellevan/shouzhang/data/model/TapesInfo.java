package com.wellevan.shouzhang.data.model;

/**
 * A washi tape from tapes/tapes.json: its preview, the tape images and a free flag, the same shape
 * as a hand-brush pattern.
 */
public class TapesInfo extends HandInfo {
}
