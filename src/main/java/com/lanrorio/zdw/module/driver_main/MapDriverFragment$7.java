/*
 * Gson TypeToken capturing Result<List<ShopTypeEntity>>, so a JSON response is parsed with its
 * list elements typed as ShopTypeEntity.
 */
package com.lanrorio.zdw.module.driver_main;

import com.lanrorio.model.ShopTypeEntity;
import com.lanrorio.vo.Result;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class MapDriverFragment$7 extends TypeToken<Result<List<ShopTypeEntity>>> {
    final MapDriverFragment this$0;

    MapDriverFragment$7(MapDriverFragment fragment) {
        this.this$0 = fragment;
    }
}
