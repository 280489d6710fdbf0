package com.elvirio.base.bean.api.goods;

/**
 * One demand of the bonus list (MyBonssAdapter). The app reads none of its fields.
 */
public class Demand {
}
