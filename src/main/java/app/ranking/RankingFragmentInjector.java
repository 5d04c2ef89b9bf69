package app.ranking;

/** The fragment component's entry point for RankingFragment's fields. */
public interface RankingFragmentInjector {
    void injectRankingFragment(RankingFragment fragment);
}
