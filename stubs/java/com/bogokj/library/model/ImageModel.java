// Stand-in for the framework's ImageModel (library not available): the app only lists it, so it has no members.
package com.bogokj.library.model;

public class ImageModel {
}
