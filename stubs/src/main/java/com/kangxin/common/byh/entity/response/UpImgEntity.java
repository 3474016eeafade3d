// Stand-in for the maker's upload result entity: the URL the server stored the file under.
package com.kangxin.common.byh.entity.response;

public class UpImgEntity {
    private String url;

    public String getUrl() {
        return url;
    }
}
