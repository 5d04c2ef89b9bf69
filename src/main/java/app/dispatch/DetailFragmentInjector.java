/*
 * Contract that ManagedDialogFragment casts its generated component to, to inject a
 * RankingPageFragment.
 */
package app.dispatch;

public interface DetailFragmentInjector {
    void injectRankingPageFragment(RankingPageFragment rankingPageFragment);
}
