/*
 * Contract for the special list screen: a section list request, and the list or an error back.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.special;

import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;

import java.util.List;

public interface SpecialListContract {
    interface SpecialView {
        void setError(int code, String msg);

        void setDatas(List<UnionBean> data);
    }

    interface SpecialModel {
        void getDatas(String sectionId);
    }
}
