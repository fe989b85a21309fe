/*
 * Only getters exist, so values come in when the reply is parsed and callers just read them.
 * Loading and unloading are lists with one bean per photo, while receipt is a single object; the
 * three nested classes have the same shape but are separate types.
 */
package com.jalvadex.driver.bean;

import java.util.List;

/** Reply of pmsgoodssourceinfo/getImgage (GetImagesCallback reads response.loading[i].image, response.unloading[i].image, response.receipt.image). */
public class OrderPhotoBean {
    /**
     * No code or msg field is declared, so only the response part of the reply is kept.
     */
    private ResponseBean response;

    public ResponseBean getResponse() { return response; }

    public static class ResponseBean {
        private List<LoadingBean> loading;
        private List<UnloadingBean> unloading;
        private ReceiptBean receipt;

        public List<LoadingBean> getLoading() { return loading; }
        public List<UnloadingBean> getUnloading() { return unloading; }
        public ReceiptBean getReceipt() { return receipt; }

        public static class LoadingBean {
            private String image;

            public String getImage() { return image; }
        }

        public static class UnloadingBean {
            private String image;

            public String getImage() { return image; }
        }

        public static class ReceiptBean {
            private String image;

            public String getImage() { return image; }
        }
    }
}
