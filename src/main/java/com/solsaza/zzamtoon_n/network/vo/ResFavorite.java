/*
 * One Favorite per title, with public fields; data stays null, not empty, when the answer has no
 * such key.
 */
package com.solsaza.zzamtoon_n.network.vo;

import java.util.ArrayList;

/**
 * Answer of mypage/zzim: the user's favourite titles of one toon type.
 */
public class ResFavorite extends ResBase {
    public ArrayList<Favorite> data;

    public static class Favorite {
        public int toon_idx;
        public String title;
        public String genre;
        public String img_path;
        public String update_yn;
    }
}
