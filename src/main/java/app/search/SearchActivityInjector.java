/*
 * One-method contract by which a DI component fills SearchActivity's injected members.
 */
package app.search;

import com.solsaza.zzamtoon_n.view.search.SearchActivity;

/** Injection contract the activity component fulfils for SearchActivity. */
public interface SearchActivityInjector {
    void injectSearchActivity(SearchActivity activity);
}
