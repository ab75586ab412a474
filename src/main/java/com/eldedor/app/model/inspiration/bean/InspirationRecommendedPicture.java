package com.eldedor.app.model.inspiration.bean;

public class InspirationRecommendedPicture {
}
