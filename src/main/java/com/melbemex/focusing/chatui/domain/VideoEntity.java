/*
 * Has only public mutable fields and no logic, so callers set and read them directly.
 */
package com.melbemex.focusing.chatui.domain;

// 这只是一个实体类，用来装视频文件信息的  
public class VideoEntity {
	public String title;
	public String filePath;
	public int duration;
	public int size;
	public int ID;
}
