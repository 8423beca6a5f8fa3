package kr.co.raltalin.videoplayer.fcm
