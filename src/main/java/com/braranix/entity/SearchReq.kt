package com.braranix.entity

/**
 * A search request a module's search item answers (HocSearchBean.getSearchResp).
 */
class SearchReq
