package com.garvevio.qiulaile;

import com.garvevio.qiulaile.bean.RecommendBean;

/**
 * One row of RecommendMatchCAdapter2.
 */
public class RecommendMatchAdapterItem2 {
	public RecommendBean recommendBean;
	/**
	 * True when the recommendation itself is withheld (a logged-in user with no card, or a list
	 * that carries a notice instead); the row then shows the match only.
	 */
	public boolean emptyState;

	public RecommendMatchAdapterItem2(RecommendBean recommendBean) {
		this(recommendBean, false);
	}

	public RecommendMatchAdapterItem2(RecommendBean recommendBean, boolean emptyState) {
		this.recommendBean = recommendBean;
		this.emptyState = emptyState;
	}
}
