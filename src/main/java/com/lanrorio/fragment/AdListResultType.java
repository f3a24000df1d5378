/*
 * Gson type token capturing Result<ArrayList<AdVO>> so the ad list response keeps its generic
 * element type when parsed.
 */
package com.lanrorio.fragment;

import com.lanrorio.vo.AdVO;
import com.lanrorio.vo.Result;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class AdListResultType extends TypeToken<Result<ArrayList<AdVO>>> {
}
