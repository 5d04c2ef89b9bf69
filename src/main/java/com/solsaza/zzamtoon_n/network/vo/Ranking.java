/*
 * Four public lists that stay null, not empty, when the answer lacks them, so each needs a null
 * check before use.
 */
package com.solsaza.zzamtoon_n.network.vo;

import java.util.ArrayList;

/**
 * The legacy home's ranking lists, one for each tab of its ranking pager: serialised, finished, new and free titles.
 */
public class Ranking {
    public ArrayList<RankingWebtoon> publish;
    public ArrayList<RankingWebtoon> finish;
    public ArrayList<RankingWebtoon> news;
    public ArrayList<RankingWebtoon> free;
}
