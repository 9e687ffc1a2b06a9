/*
 * Callback for a tap on a breadcrumb; it receives the view and the tapped position.
 */
package app.breadcrumb;

import com.talberel.ui.breadcrumb.BreadcrumbsView;

public interface BreadcrumbListener {
    void onBreadcrumbClick(BreadcrumbsView breadcrumbsView, int position);
}
