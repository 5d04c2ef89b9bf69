/*
 * Callback for a clicked webtoon, with a reload flag.
 */
package com.solsaza.zzamtoon_n.view.main.home;

import com.solsaza.zzamtoon_n.network.vo.ResWebtoon;

public interface IClickedWebtoonListener {

    //웹툰 클릭
    void onClickedWebtoon(ResWebtoon item, boolean isReload);

}
