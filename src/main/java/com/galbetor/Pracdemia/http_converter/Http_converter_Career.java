package com.galbetor.Pracdemia.http_converter;

// Web_Json_Career sends its requests through this class. The career/shop service takes the same
// form POST, so it is Http_converter unchanged; its answers are {status, data} objects.
public class Http_converter_Career extends Http_converter {
}
