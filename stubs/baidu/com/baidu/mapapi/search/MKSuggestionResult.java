package com.baidu.mapapi.search;

/**
 * Stands in for the Baidu search SDK's MKSuggestionResult: a suggestion search result; this search is never made here.
 */
public class MKSuggestionResult {
}
