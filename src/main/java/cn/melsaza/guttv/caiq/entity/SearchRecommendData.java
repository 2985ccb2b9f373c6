package cn.melsaza.guttv.caiq.entity;

/**
 * 仅供契约声明使用
 */
public class SearchRecommendData {
}
