/*
 * Callbacks for a title search, a titled redirect and a string parameter map.
 */
package ng.jiji.app.views.searchbar;

import java.util.Map;

public interface SearchListener {
  void onSearchRequest(String title);
  void onPageRedirect(String title, String target, String properties);
  Map<String,String> extractParams();
}
