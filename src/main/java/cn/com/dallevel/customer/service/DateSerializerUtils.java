/*
 * Gson serializer that writes a Date as its epoch-millisecond number instead of a text form; for
 * example, new Date(0) becomes the JSON number 0.
 */
package cn.com.dallevel.customer.service;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

public class DateSerializerUtils implements JsonSerializer<Date> {  
    public JsonElement serialize(Date date, Type arg1,  
    JsonSerializationContext arg2) {  
        return new JsonPrimitive(date.getTime());  
    }  
}
