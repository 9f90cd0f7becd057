/*
 * Declares a type annotation kept only in source, whose companion object holds six string
 * constants naming the file categories Audio, Video, Image, Application, Compress and Document.
 */
package com.hihonor.hncloud.drive.annotation

/**
 * Pick file category that applied to [Audio,Video,Image,Application,Compress,Document]
 */

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class PickFileCategory {

    companion object {
        const val AUDIO = "Audio"
        const val VIDEO = "Video"
        const val IMAGE = "Image"
        const val APPLICATION = "Application"
        const val COMPRESS = "Compress"
        const val DOCUMENT = "Document"
    }
}
