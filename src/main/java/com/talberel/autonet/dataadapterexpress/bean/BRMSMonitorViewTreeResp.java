/*
 * Holds a nested response tree: a result code, a text description and a DataBean, which holds
 * ViewInfosBean entries, each with ViewDirsBean entries, each with ViewsBean entries, and each
 * ViewsBean holds WindowLayoutBean and WindowDataBean lists. Every level has public fields plus
 * getters, setters, an all-fields constructor and a no-argument constructor, so it can be filled
 * field by field or in one call. Each toString builds a brace-wrapped text and calls the toString
 * of the level below it, so printing the root prints the whole tree. Every class is Serializable,
 * so the whole tree can go through Java serialization.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class BRMSMonitorViewTreeResp implements Serializable {
	/**
	 * The public fields and the getters and setters read and write the same storage, so a write
	 * made either way is seen both ways.
	 */
	public int code;
	public String desc;
	public DataBean data;

	public int getCode() {
		return code;
	}

	public DataBean getData() {
		return data;
	}

	public String getDesc() {
		return desc;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setData(DataBean mData) {
		this.data = mData;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	@Override
	public String toString() {
		// String concatenation calls DataBean.toString, or prints "null" when data is null, and
		// strings are not quoted; for example code 0, desc "ok" and an empty viewInfos list give
		// {code:0,desc:ok,data:{viewInfos:[]}}.
		return "{code:"+code+","+"desc:"+desc+","+"data:"+ data +"}";
	}

	/**
	 * Stores the given references as they are, with no copying and no null checks, so later
	 * changes to a passed list show up in this object.
	 */
	public BRMSMonitorViewTreeResp(int code, String desc, DataBean data) {
		this.code = code;
		this.desc = desc;
		this.data = data;
	}


	/**
	 * Leaves code at 0 and desc and data at null until the setters or fields are assigned.
	 */
	public BRMSMonitorViewTreeResp() {
	}

	/**
	 * Top level of the payload; its only content is the list of ViewInfosBean entries.
	 */
	public static class DataBean implements Serializable {
		public List<ViewInfosBean> viewInfos;

		public List<ViewInfosBean> getViewInfos() {
			return viewInfos;
		}

		/**
		 * Joins the elements' toString results with commas inside brackets and no spaces; for
		 * example a list holding "a" and "b" gives [a,b].
		 */
		public String listToString(List list) {
			// A null list and an empty list both give "[]", so toString never fails on a missing
			// list.
			if (list == null || list.size() == 0) {
				return "[]";
			}
			StringBuffer buffer = new StringBuffer();
			buffer.append("[");
			for (Object e : list) {
				// A null element inside a non-empty list makes e.toString() throw
				// NullPointerException.
				buffer.append(e.toString());
				buffer.append(",");
			}
			// Removes the comma left after the last element; the empty check above means at least
			// one comma is present here, so the delete never runs on bare "[".
			buffer.delete(buffer.length() - 1, buffer.length());
			buffer.append("]");
			return buffer.toString();
		}

		/**
		 * The raw List parameter means element types are not checked when stored; an element of
		 * the wrong type only fails with ClassCastException when it is read through the typed
		 * getter as a ViewInfosBean.
		 */
		public void setViewInfos(List viewInfos) {
			this.viewInfos = viewInfos;
		}

		@Override
		public String toString() {
			return "{viewInfos:"+listToString(viewInfos)+"}";
		}

		/**
		 * Stores the raw list reference directly, with the same unchecked element type as
		 * setViewInfos.
		 */
		public DataBean(List viewInfos) {
			this.viewInfos = viewInfos;
		}


		public DataBean() {
		}

		/**
		 * One entry of viewInfos: a viewType string with its list of ViewDirsBean directories.
		 */
		public static class ViewInfosBean implements Serializable{
				public String viewType;
				public List<ViewDirsBean> viewDirs;

				public List<ViewDirsBean> getViewDirs() {
					return viewDirs;
				}

				public String getViewType() {
					return viewType;
				}

				/**
				 * Same bracket-and-comma algorithm as DataBean.listToString, with the same null,
				 * empty and trailing-comma handling.
				 */
				public String listToString(List list) {
					if (list == null || list.size() == 0) {
						return "[]";
					}
					StringBuffer buffer = new StringBuffer();
					buffer.append("[");
					for (Object e : list) {
						buffer.append(e.toString());
						buffer.append(",");
					}
					buffer.delete(buffer.length() - 1, buffer.length());
					buffer.append("]");
					return buffer.toString();
				}

				public void setViewDirs(List viewDirs) {
					this.viewDirs = viewDirs;
				}

				public void setViewType(String viewType) {
					this.viewType = viewType;
				}

				@Override
				public String toString() {
					// For example viewType "t" with no viewDirs prints {viewType:t,viewDirs:[]}.
					return "{viewType:"+viewType+","+"viewDirs:"+listToString(viewDirs)+"}";
				}

				public ViewInfosBean(String viewType, List viewDirs) {
					this.viewType = viewType;
					this.viewDirs = viewDirs;
				}

				public ViewInfosBean() {
				}

				/**
				 * A directory node: a code, a rootDir string and a name, followed by the ViewsBean
				 * entries it holds.
				 */
				public static class ViewDirsBean implements Serializable{
						public String viewDirCode;
						public String rootDir;
						public String viewDirName;
						public List<ViewsBean> views;

						public String getRootDir() {
							return rootDir;
						}

						public String getViewDirCode() {
							return viewDirCode;
						}

						public String getViewDirName() {
							return viewDirName;
						}

						public List<ViewsBean> getViews() {
							return views;
						}

						/**
						 * Same joining algorithm as the outer levels; each ViewsBean element
						 * prints through its own toString, which nests further.
						 */
						public String listToString(List list) {
							if (list == null || list.size() == 0) {
								return "[]";
							}
							StringBuffer buffer = new StringBuffer();
							buffer.append("[");
							for (Object e : list) {
								buffer.append(e.toString());
								buffer.append(",");
							}
							buffer.delete(buffer.length() - 1, buffer.length());
							buffer.append("]");
							return buffer.toString();
						}

						public void setRootDir(String rootDir) {
							this.rootDir = rootDir;
						}

						public void setViewDirCode(String viewDirCode) {
							this.viewDirCode = viewDirCode;
						}

						public void setViewDirName(String viewDirName) {
							this.viewDirName = viewDirName;
						}

						public void setViews(List views) {
							this.views = views;
						}

						@Override
						public String toString() {
							// Prints the fields in declaration order, and the views list comes
							// last so nested output closes the braces at the end.
							return "{viewDirCode:"+viewDirCode+","+"rootDir:"+rootDir+","+"viewDirName:"+viewDirName+","+"views:"+listToString(views)+"}";
						}

						/**
						 * The first three parameters are all Strings, so swapping viewDirCode,
						 * rootDir and viewDirName still compiles; callers must keep this exact
						 * order.
						 */
						public ViewDirsBean(String viewDirCode, String rootDir, String viewDirName, List views) {
							this.viewDirCode = viewDirCode;
							this.rootDir = rootDir;
							this.viewDirName = viewDirName;
							this.views = views;
						}

						public ViewDirsBean() {
						}

						/**
						 * One view: its identifying and flag fields, the window count and grid
						 * size as Strings, and two lists that describe window placement and window
						 * content.
						 */
						public static class ViewsBean implements Serializable{
								public String viewCode;
								public String viewName;
								public String viewShared;
								public String viewShareable;
								public String viewReaded;
								/**
								 * windowTotal, griddingRows and griddingCols are kept as text and
								 * never parsed or range-checked here, so any arithmetic on them
								 * must parse them first and handle non-numeric or null values.
								 */
								public String windowTotal;
								public String griddingRows;
								public String griddingCols;
								public List<WindowLayoutBean> windowLayout;
								public List<WindowDataBean> windowData;

								public String getGriddingCols() {
									return griddingCols;
								}

								public String getGriddingRows() {
									return griddingRows;
								}

								public String getViewCode() {
									return viewCode;
								}

								public String getViewName() {
									return viewName;
								}

								public String getViewReaded() {
									return viewReaded;
								}

								public String getViewShareable() {
									return viewShareable;
								}

								public String getViewShared() {
									return viewShared;
								}

								public List<WindowDataBean> getWindowData() {
									return windowData;
								}

								public List<WindowLayoutBean> getWindowLayout() {
									return windowLayout;
								}

								public String getWindowTotal() {
									return windowTotal;
								}

								/**
								 * Same joining algorithm, used here for both the windowLayout and
								 * the windowData lists.
								 */
								public String listToString(List list) {
									if (list == null || list.size() == 0) {
										return "[]";
									}
									StringBuffer buffer = new StringBuffer();
									buffer.append("[");
									for (Object e : list) {
										buffer.append(e.toString());
										buffer.append(",");
									}
									buffer.delete(buffer.length() - 1, buffer.length());
									buffer.append("]");
									return buffer.toString();
								}

								public void setGriddingCols(String griddingCols) {
									this.griddingCols = griddingCols;
								}

								public void setGriddingRows(String griddingRows) {
									this.griddingRows = griddingRows;
								}

								public void setViewCode(String viewCode) {
									this.viewCode = viewCode;
								}

								public void setViewName(String viewName) {
									this.viewName = viewName;
								}

								public void setViewReaded(String viewReaded) {
									this.viewReaded = viewReaded;
								}

								public void setViewShareable(String viewShareable) {
									this.viewShareable = viewShareable;
								}

								public void setViewShared(String viewShared) {
									this.viewShared = viewShared;
								}

								public void setWindowData(List windowData) {
									this.windowData = windowData;
								}

								public void setWindowLayout(List windowLayout) {
									this.windowLayout = windowLayout;
								}

								public void setWindowTotal(String windowTotal) {
									this.windowTotal = windowTotal;
								}

								@Override
								public String toString() {
									// Both lists go through listToString, so a null or empty
									// windowLayout or windowData prints as [] and does not fail.
									return "{viewCode:"+viewCode+","+"viewName:"+viewName+","+"viewShared:"+viewShared+","+"viewShareable:"+viewShareable+","+"viewReaded:"+viewReaded+","+"windowTotal:"+windowTotal+","+"griddingRows:"+griddingRows+","+"griddingCols:"+griddingCols+","+"windowLayout:"+listToString(windowLayout)+","+"windowData:"+listToString(windowData)+"}";
								}

								/**
								 * Eight String parameters come before the two lists, and the
								 * compiler cannot catch positional mix-ups among them; the order
								 * is viewCode, viewName, viewShared, viewShareable, viewReaded,
								 * windowTotal, griddingRows, griddingCols.
								 */
								public ViewsBean(String viewCode, String viewName, String viewShared, String viewShareable, String viewReaded, String windowTotal, String griddingRows, String griddingCols, List windowLayout, List windowData) {
									this.viewCode = viewCode;
									this.viewName = viewName;
									this.viewShared = viewShared;
									this.viewShareable = viewShareable;
									this.viewReaded = viewReaded;
									this.windowTotal = windowTotal;
									this.griddingRows = griddingRows;
									this.griddingCols = griddingCols;
									this.windowLayout = windowLayout;
									this.windowData = windowData;
								}

								public ViewsBean() {
								}

								/**
								 * Placement of one grid cell or window: a gridding index, enable
								 * and combine values, and x and y start and end bounds, all kept
								 * as Strings with no numeric check.
								 */
								public static class WindowLayoutBean implements Serializable{
										public String griddingIndex;
										public String griddingEnable;
										public String griddingCombine;
										public String windowFromX;
										public String windowToX;
										public String windowFromY;
										public String windowToY;

										public String getGriddingCombine() {
											return griddingCombine;
										}

										public String getGriddingEnable() {
											return griddingEnable;
										}

										public String getGriddingIndex() {
											return griddingIndex;
										}

										public String getWindowFromX() {
											return windowFromX;
										}

										public String getWindowFromY() {
											return windowFromY;
										}

										public String getWindowToX() {
											return windowToX;
										}

										public String getWindowToY() {
											return windowToY;
										}

										public void setGriddingCombine(String griddingCombine) {
											this.griddingCombine = griddingCombine;
										}

										public void setGriddingEnable(String griddingEnable) {
											this.griddingEnable = griddingEnable;
										}

										public void setGriddingIndex(String griddingIndex) {
											this.griddingIndex = griddingIndex;
										}

										public void setWindowFromX(String windowFromX) {
											this.windowFromX = windowFromX;
										}

										public void setWindowFromY(String windowFromY) {
											this.windowFromY = windowFromY;
										}

										public void setWindowToX(String windowToX) {
											this.windowToX = windowToX;
										}

										public void setWindowToY(String windowToY) {
											this.windowToY = windowToY;
										}

										@Override
										public String toString() {
											// The output order is fromX, toX, fromY, toY, which
											// follows the field declarations and not the
											// alphabetical order of the getters and setters.
											return "{griddingIndex:"+griddingIndex+","+"griddingEnable:"+griddingEnable+","+"griddingCombine:"+griddingCombine+","+"windowFromX:"+windowFromX+","+"windowToX:"+windowToX+","+"windowFromY:"+windowFromY+","+"windowToY:"+windowToY+"}";
										}

										/**
										 * Coordinates are passed as fromX, toX, fromY, toY, with
										 * both x values before both y values; all seven parameters
										 * are Strings, so a misordered call still compiles.
										 */
										public WindowLayoutBean(String griddingIndex, String griddingEnable, String griddingCombine, String windowFromX, String windowToX, String windowFromY, String windowToY) {
											this.griddingIndex = griddingIndex;
											this.griddingEnable = griddingEnable;
											this.griddingCombine = griddingCombine;
											this.windowFromX = windowFromX;
											this.windowToX = windowToX;
											this.windowFromY = windowFromY;
											this.windowToY = windowToY;
										}

										public WindowLayoutBean() {
										}
								}

								/**
								 * Content of one window: its number, resource type, code and name,
								 * stream type, an alarmWindow value and a siteIp string, all
								 * stored unparsed.
								 */
								public static class WindowDataBean implements Serializable{
										public String windowNo;
										public String resourceType;
										public String resourceCode;
										public String resourceName;
										public String streamType;
										public String alarmWindow;
										public String siteIp;

										public String getAlarmWindow() {
											return alarmWindow;
										}

										public String getResourceCode() {
											return resourceCode;
										}

										public String getResourceName() {
											return resourceName;
										}

										public String getResourceType() {
											return resourceType;
										}

										public String getSiteIp() {
											return siteIp;
										}

										public String getStreamType() {
											return streamType;
										}

										public String getWindowNo() {
											return windowNo;
										}

										public void setAlarmWindow(String alarmWindow) {
											this.alarmWindow = alarmWindow;
										}

										public void setResourceCode(String resourceCode) {
											this.resourceCode = resourceCode;
										}

										public void setResourceName(String resourceName) {
											this.resourceName = resourceName;
										}

										public void setResourceType(String resourceType) {
											this.resourceType = resourceType;
										}

										public void setSiteIp(String siteIp) {
											this.siteIp = siteIp;
										}

										public void setStreamType(String streamType) {
											this.streamType = streamType;
										}

										public void setWindowNo(String windowNo) {
											this.windowNo = windowNo;
										}

										@Override
										public String toString() {
											// Fields print in declaration order; siteIp and the
											// other values appear exactly as stored, with no
											// quoting or escaping.
											return "{windowNo:"+windowNo+","+"resourceType:"+resourceType+","+"resourceCode:"+resourceCode+","+"resourceName:"+resourceName+","+"streamType:"+streamType+","+"alarmWindow:"+alarmWindow+","+"siteIp:"+siteIp+"}";
										}

										/**
										 * All seven parameters are Strings stored in the order
										 * shown, so callers must follow this sequence exactly.
										 */
										public WindowDataBean(String windowNo, String resourceType, String resourceCode, String resourceName, String streamType, String alarmWindow, String siteIp) {
											this.windowNo = windowNo;
											this.resourceType = resourceType;
											this.resourceCode = resourceCode;
											this.resourceName = resourceName;
											this.streamType = streamType;
											this.alarmWindow = alarmWindow;
											this.siteIp = siteIp;
										}

										public WindowDataBean() {
										}
								}
						}
				}
		}
	}
}
