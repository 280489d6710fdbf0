/*
 * Holds the paging and filter values of one goods query. Paging fields are primitive ints that
 * read 0 until set, while each filter is a boxed type or a string that stays null when not chosen,
 * so a filter that is absent differs from one set to zero.
 */
package com.elvirio.base.bean.api.supplydemand;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of supplyDemand/goodsList: one page of goods filtered by keyword, category, countries,
 * brands (comma separated ids) and production date range (time stamps in ms).
 */
public class GoodsListReq extends BaseReq {
    private static final long serialVersionUID = 1L;

    private int page;
    private int pageSize;
    /**
     * Boxed so that "no sort chosen" can be told apart from a sort value of 0.
     */
    private Integer sort;
    private String keyword;
    private Long categoryId;
    /**
     * Several ids joined into one string, such as "4,9" for two countries; brandId below takes the
     * same form.
     */
    private String countryId;
    private String brandId;
    /**
     * Both bounds are epoch milliseconds, so a range of one day is a difference of 86,400,000
     * between them; each stays null when not set.
     */
    private Long minProduceDate;
    private Long maxProduceDate;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public Long getMinProduceDate() {
        return minProduceDate;
    }

    public void setMinProduceDate(Long minProduceDate) {
        this.minProduceDate = minProduceDate;
    }

    public Long getMaxProduceDate() {
        return maxProduceDate;
    }

    public void setMaxProduceDate(Long maxProduceDate) {
        this.maxProduceDate = maxProduceDate;
    }
}
