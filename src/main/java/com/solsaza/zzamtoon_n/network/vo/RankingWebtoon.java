package com.solsaza.zzamtoon_n.network.vo;

/**
 * A webtoon of the home ranking lists (publish, finish, new, free), shown with its rank.
 */
public class RankingWebtoon extends ResWebtoon {
}
