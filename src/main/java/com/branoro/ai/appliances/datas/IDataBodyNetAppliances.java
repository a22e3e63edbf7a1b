package com.branoro.ai.appliances.datas;

public interface IDataBodyNetAppliances {
}
