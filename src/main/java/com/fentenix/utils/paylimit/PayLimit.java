/*
 * Holds one pay limit in one of two forms. The list constructor fills enumLimit, and the two-int
 * constructor fills rangeLimit; the other field stays null. isValid and contains check the list
 * form first when it is set.
 */
package com.fentenix.utils.paylimit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The amounts (in cents) a pay type or card takes: a list of amounts ("ENUM") or a range
 * ("IRANGE"). PayLimitParser makes them.
 */
public class PayLimit {

    public static class EnumLimit {
        private final List<Integer> priceList;

        EnumLimit(List<Integer> priceList) {
            this.priceList = priceList;
        }

        public List getPriceList() {
            return priceList;
        }

        /**
         * Collections.max throws NoSuchElementException on an empty list, so call isValid first;
         * the same holds for getMinPrice.
         */
        public int getMaxPrice() {
            return Collections.max(priceList);
        }

        public int getMinPrice() {
            return Collections.min(priceList);
        }
    }

    public static class RangeLimit {
        private final int minPrice;
        private final int maxPrice;

        RangeLimit(int minPrice, int maxPrice) {
            this.minPrice = minPrice;
            this.maxPrice = maxPrice;
        }

        public int getMaxPrice() {
            return maxPrice;
        }

        public int getMinPrice() {
            return minPrice;
        }
    }

    private final String type;
    public EnumLimit enumLimit;
    public RangeLimit rangeLimit;

    PayLimit(List<Integer> prices) {
        type = "ENUM";
        // The list is copied, so later changes to the caller's list do not change the limit.
        enumLimit = new EnumLimit(new ArrayList<Integer>(prices));
    }

    PayLimit(int minPrice, int maxPrice) {
        type = "IRANGE";
        rangeLimit = new RangeLimit(minPrice, maxPrice);
    }

    public String getType() {
        return type;
    }

    /**
     * A range whose minimum is greater than its maximum, such as 500-100, is invalid, and so is a
     * list with no amounts.
     */
    public boolean isValid() {
        return enumLimit != null ? !enumLimit.priceList.isEmpty()
                : rangeLimit != null && rangeLimit.minPrice <= rangeLimit.maxPrice;
    }

    /**
     * Both ends of a range are included: 100-50000 contains 100 and 50000 but not 99. The list
     * 1000,2000 contains only those two amounts.
     */
    public boolean contains(int price) {
        if (enumLimit != null) {
            return enumLimit.priceList.contains(price);
        }
        return rangeLimit != null && price >= rangeLimit.minPrice && price <= rangeLimit.maxPrice;
    }
}
