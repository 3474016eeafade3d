// Stand-in for the maker's progress-view contract: show / hide a loading indicator around a request.
package com.kangxin.common.base.mvp;

public interface IBaseProgressView {
    void startReq();

    void endReq();
}
