/*
 * Runs ShareManager.prepareShareData on a background thread for the data given at construction,
 * then hands the result to the main-thread post-execute step.
 */
package cn.veltelio.marketing.share;

import android.os.AsyncTask;

import cn.veltelio.marketing.share.domain.ShareData;

class ShareDataTask extends AsyncTask<Void, Void, ShareData> {

    private ShareData shareData;

    public ShareDataTask(ShareData shareData) {
        this.shareData = shareData;
    }

    protected ShareData loadShareData(Void[] params) {
        return ShareManager.prepareShareData(this.shareData);
    }

    protected void postResult(ShareData shareData) {
        // Delegates to the base AsyncTask hook, which does nothing by default.
        super.onPostExecute(shareData);
    }

    @Override
    protected ShareData doInBackground(Void... params) {
        return loadShareData(params);
    }

    @Override
    protected void onPostExecute(ShareData shareData) {
        postResult(shareData);
    }
}
