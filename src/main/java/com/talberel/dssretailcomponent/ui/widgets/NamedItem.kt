/*
 * Wraps a single display name, the only value the legend adapter reads when binding a row.
 */
package com.talberel.dssretailcomponent.ui.widgets

class NamedItem constructor(val name:String) {

}
