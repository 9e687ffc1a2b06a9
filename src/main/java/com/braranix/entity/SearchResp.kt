package com.braranix.entity

/**
 * One result a module's search item gives back (HocSearchBean.getSearchResp).
 */
class SearchResp
