/*
 * Contract for the government list screen: the model loads the entries of a section, and the view
 * receives either the list or an error.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.government;

import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;

import java.util.List;

public interface GovernmentListContract {
    interface GovernmentListView {
        void setError(int code, String msg);

        void setDatas(List<UnionBean> data);
    }

    interface GovernmentListModel {
        void getDatas(String sectionId);
    }
}
