package app.ranking;

import app.dispatch.RankingPageFragment;

/** The fragment component's entry point for RankingPageFragment's fields. */
public interface RankingPageFragmentInjector {
    void injectRankingPageFragment(RankingPageFragment fragment);
}
