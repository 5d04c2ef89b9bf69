/*
 * Splits the free tab into ResponseFree's lists under data, with genre_array at the top level
 * beside it.
 */
package com.solsaza.zzamtoon_n.network.vo;

import java.util.ArrayList;

/**
 * Answer of webtoon/free: the free tab's sections and its genre tabs.
 */
public class ResFree extends ResBase {
    public ResponseFree data;
    public ArrayList<ResGenre> genre_array;

    public static class ResponseFree {
        public ArrayList<MainBanner> banner;
        public ArrayList<ResWebtoon> top10;
        public ArrayList<ResWebtoon> recommend;
        public ArrayList<MiniBanner> mini_banner;
        public ArrayList<ResWebtoon> toon;
        /**
         * floating reuses Popup, so its items carry move, url and the other popup fields.
         */
        public ArrayList<Popup> floating;
        public ArrayList<ResGenre> genre;
    }
}
