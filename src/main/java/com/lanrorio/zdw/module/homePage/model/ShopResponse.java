/*
 * Holds a response's ProductVO list, which stays null, not empty, when the input has no data.
 */
package com.lanrorio.zdw.module.homePage.model;

import com.lanrorio.vo.ProductVO;
import java.util.List;

public class ShopResponse {
    private List<ProductVO> data;

    public List<ProductVO> getData() {
        return data;
    }
}
