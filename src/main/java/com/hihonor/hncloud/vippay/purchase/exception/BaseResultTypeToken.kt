/*
 * Gives Gson a reusable TypeToken describing the BaseResult type.
 */
package com.hihonor.hncloud.vippay.purchase.exception

import com.google.gson.reflect.TypeToken
import com.hihonor.hncloud.base.bean.BaseResult

class BaseResultTypeToken : TypeToken<BaseResult>()
