/*
 * Fetches the schools that match a name through the shared Retrofit API and returns the response
 * stream as is. The name is passed on without trimming or null checks.
 */
package com.lanrorio.model;

import com.lanrorio.contract.SchoolFragmentContract;
import com.lanrorio.presenter.http.RetrofitClient;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.SchoolVO;

import io.reactivex.Flowable;

import java.util.List;

public class SchoolFragmentModel implements SchoolFragmentContract.Model {
    @Override
    public Flowable<Result<List<SchoolVO>>> querySchoolVOs(String schoolName) {
        return RetrofitClient.getInstance().getApi().querySchoolVOs(schoolName);
    }
}
