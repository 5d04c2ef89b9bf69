/*
 * Three public string fields with no logic; ref_idx is text here, unlike Popup's Int.
 */
package com.solsaza.zzamtoon_n.network.vo;

/**
 * A small event banner: its image and where a tap leads (move type and target index).
 */
public class MiniBanner {
    public String img_path;
    public String move;
    public String ref_idx;
}
