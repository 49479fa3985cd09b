/*
 * Adds no members; all behavior comes from ListResult with elements fixed to BannerItem.
 */
package com.quararo.m.respEntity;

public class ListBanner extends ListResult<BannerItem> {
}
