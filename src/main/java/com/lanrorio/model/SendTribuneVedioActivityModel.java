/*
 * Posts a tribune entry with title, content, user id and five multipart file parts through the
 * shared API. addTribune forwards to the API method sendTribune with the arguments in the same
 * order, so file1 to file5 keep their positions.
 */
package com.lanrorio.model;

import com.lanrorio.contract.SendTribuneVedioContract;
import com.lanrorio.presenter.http.RetrofitClient;
import com.lanrorio.vo.Result;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

public class SendTribuneVedioActivityModel implements SendTribuneVedioContract.Model {
    @Override
    public Observable<Result> addTribune(String title, String content, String userId, MultipartBody.Part file1, MultipartBody.Part file2, MultipartBody.Part file3, MultipartBody.Part file4, MultipartBody.Part file5) {
        return RetrofitClient.getInstance().getApi().sendTribune(title, content, userId, file1, file2, file3, file4, file5);
    }

}
