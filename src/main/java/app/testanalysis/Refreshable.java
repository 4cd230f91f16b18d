/*
 * A reload hook. TestAnalysisCompareFragment passes each call on to its current tab when that tab
 * implements it.
 */
package app.testanalysis;

public interface Refreshable {
  void refresh();
}
