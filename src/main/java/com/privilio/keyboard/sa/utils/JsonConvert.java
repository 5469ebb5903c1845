/*
 * Converts between layout JSON, read with Gson, and KeyInfo objects for on-screen controls.
 * parseControlItem walks one control object. It turns sizes and positions into pixels against the
 * screen dimensions through parseSizeValue. It reads key bindings through parseMapping or
 * parseMappings, which turn code names into integer inputOp values with convertKeyCodeToInputOp.
 * It also recurses into nested containerArr and buttons arrays. For saving, buildNewControlJson
 * creates JSON for a control from its KeyInfo fields, while writeBackToSourceJson updates the
 * JsonObject that parseControlItem stored on the KeyInfo, so write-back needs a prior parse.
 * Positions are saved as vw/vh percentages so a layout follows the screen size.
 */
package com.privilio.keyboard.sa.utils;

import android.util.Log;

import com.privilio.keyboard.sa.KeyInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Only static helpers with no fields; the screen size is passed into each call, so the same JSON
 * resolves differently on different displays.
 */
public class JsonConvert {

    /**
     * 解析新格式的控件项
     * @param item JSON对象
     * @param screenWidth 屏幕宽度
     * @param screenHeight 屏幕高度
     * @return KeyInfo对象，解析失败时返回null
     */
    public static KeyInfo parseControlItem(JsonObject item, int screenWidth, int screenHeight) {
        // Any exception while reading the tree makes the whole control null, through the catch at
        // the end. Examples are a field holding the wrong JSON type, an aspectRatio without a
        // slash, or a non-numeric opacity. Callers that parse child arrays simply skip such
        // entries.
        try {
            KeyInfo keyInfo = new KeyInfo();
            // 保存原始JSON，用于回写
            keyInfo.setSourceJson(item);

            // 解析类型
            String type = item.has("type") ? item.get("type").getAsString() : "";

            // 解析标签
            String label = item.has("label") ? item.get("label").getAsString() : "";

            // 解析标签提示
            String labelTips = item.has("labelTips") ? item.get("labelTips").getAsString() : "";

            // 解析size字段，新格式使用对象
            // 支持的属性：width, height, aspectRatio
            // 支持的单位：px, vw, vh, %
            int width = 0;
            int height = 0;
            
            // Size is turned into pixels before the position block, because right and bottom
            // offsets subtract this unscaled width and height. With no size object, both stay 0.
            if (item.has("size")) {
                JsonObject sizeObj = item.getAsJsonObject("size");

                if (sizeObj.has("aspectRatio")) {
                    // 解析aspectRatio字符串，格式如 "2/1", "3/2" 等
                    String aspectRatioStr = sizeObj.get("aspectRatio").getAsString();
                    // The ratio must have the form numerator/denominator. A string without a slash
                    // fails on parts[1], and the outer catch returns null. Example: "2/1" gives
                    // 2.0.
                    String[] parts = aspectRatioStr.split("/");
                    float numerator = Float.parseFloat(parts[0]);
                    float denominator = Float.parseFloat(parts[1]);
                    float aspectRatioValue = numerator / denominator;

                    if (sizeObj.has("width")) {
                        // 设置了宽度和宽高比，则高度 = 宽度 / 宽高比
                        String widthStr = sizeObj.get("width").getAsString();
                        width = parseSizeValue(widthStr, screenWidth, true);
                        // Width wins when both width and height are given. Example: width "20vw"
                        // on a 1920 px screen is 384 px, and ratio 2/1 gives height 192; the cast
                        // truncates fractions.
                        height = (int)(width / aspectRatioValue);
                    } else if (sizeObj.has("height")) {
                        // 只设置了高度和宽高比（没有宽度），则宽度 = 高度 * 宽高比
                        String heightStr = sizeObj.get("height").getAsString();
                        height = parseSizeValue(heightStr, screenHeight, false);
                        // Example: height "100px" with ratio 3/2 gives width 150.
                        width = (int)(height * aspectRatioValue);
                    }
                } else {
                    // 解析宽度
                    if (sizeObj.has("width")) {
                        // Without aspectRatio, width and height are independent, and whichever is
                        // missing stays 0.
                        String widthStr = sizeObj.get("width").getAsString();
                        width = parseSizeValue(widthStr, screenWidth, true);
                    }

                    // 解析高度
                    if (sizeObj.has("height")) {
                        String heightStr = sizeObj.get("height").getAsString();
                        height = parseSizeValue(heightStr, screenHeight, false);
                    }
                }
            }
            
            // 设置尺寸（初始缩放为1.0，此时width和height就是原始尺寸）
            keyInfo.setWidth(width);
            keyInfo.setHeight(height);
            // The raw size keeps the pixels before style scale. buildNewControlJson and
            // writeBackToSourceJson save from it, so saving and reloading does not apply the scale
            // twice.
            keyInfo.setRawWidth(width);
            keyInfo.setRawHeight(height);
            
            // 解析位置
            if (item.has("position")) {
                // Without a position object, setLeft and setTop are not called here at all.
                JsonObject position = item.getAsJsonObject("position");

                // 解析anchor
                String anchor = position.has("anchor") ? position.get("anchor").getAsString() : "top-left";

                // 解析坐标
                int left = 0;
                int top = 0;

                // 根据left/right、top/bottom解析位置
                if (position.has("left")) {
                    // left takes priority over right, and top over bottom. When neither key of a
                    // pair is present, that coordinate stays 0.
                    left = parseSizeValue(position.get("left").getAsString(), screenWidth, true);
                } else if (position.has("right")) {
                    int right = parseSizeValue(position.get("right").getAsString(), screenWidth, true);
                    // Turns a right offset into a left edge using the unscaled width. Example:
                    // screen 1920, right "100px" and width 200 give left 1620.
                    left = screenWidth - right - width;
                }

                if (position.has("top")) {
                    top = parseSizeValue(position.get("top").getAsString(), screenHeight, false);
                } else if (position.has("bottom")) {
                    int bottom = parseSizeValue(position.get("bottom").getAsString(), screenHeight, false);
                    // Same conversion vertically. Example: screen 1080, bottom "10%" (108 px) and
                    // height 100 give top 872.
                    top = screenHeight - bottom - height;
                }

                keyInfo.setLeft(left);
                keyInfo.setTop(top);
            }
            
            // 解析样式
            int opacity = 85; // 默认透明度85%
            // Defaults used when the style object or the field is absent: opacity 85 and scale
            // 1.0.
            float scale = 1.0f;
            if (item.has("style")) {
                JsonObject style = item.getAsJsonObject("style");

                // 解析透明度
                if (style.has("opacity")) {
                    float opacityFloat = style.get("opacity").getAsFloat();
                    // JSON holds opacity as a 0–1 fraction, and it is kept as a whole percent
                    // truncated by the cast, so 0.85 becomes 85. buildNewControlJson and
                    // writeBackToSourceJson divide by 100 again.
                    opacity = (int)(opacityFloat * 100);
                }

                // 解析缩放
                if (style.has("scale")) {
                    scale = style.get("scale").getAsFloat();
                }

                // 解析背景图片
                if (style.has("backgroundImage")) {
                    // Each image field is copied only when its key is present; absent keys leave
                    // the KeyInfo field untouched.
                    keyInfo.setBackgroundImage(style.get("backgroundImage").getAsString());
                }
                if (style.has("backgroundImagePressed")) {
                    keyInfo.setBackgroundImagePressed(style.get("backgroundImagePressed").getAsString());
                }
                if (style.has("foregroundImage")) {
                    keyInfo.setForegroundImage(style.get("foregroundImage").getAsString());
                }

                // 解析摇杆/方向键图片
                if (style.has("zoneBackgroundImage")) {
                    keyInfo.setZoneBackgroundImage(style.get("zoneBackgroundImage").getAsString());
                }
                if (style.has("stickBackgroundImage")) {
                    keyInfo.setStickBackgroundImage(style.get("stickBackgroundImage").getAsString());
                }
                if (style.has("stickBackgroundImageActive")) {
                    keyInfo.setStickBackgroundImageActive(style.get("stickBackgroundImageActive").getAsString());
                }
                if (style.has("imageUp")) {
                    keyInfo.setImageUp(style.get("imageUp").getAsString());
                }
                if (style.has("imageDown")) {
                    keyInfo.setImageDown(style.get("imageDown").getAsString());
                }
                if (style.has("imageLeft")) {
                    keyInfo.setImageLeft(style.get("imageLeft").getAsString());
                }
                if (style.has("imageRight")) {
                    keyInfo.setImageRight(style.get("imageRight").getAsString());
                }

                if (style.has("showLabel")) {
                    // The label becomes the shown text when showLabel is absent or true; with
                    // showLabel false no text is set. Because this sits inside the style block, a
                    // control without a style object gets no text from its label here.
                    if (style.get("showLabel").getAsBoolean()) {
                        keyInfo.setText(label);
                    }
                } else {
                    keyInfo.setText(label);
                }

                // 解析扇形轮盘的中心标签
                if (style.has("centerLabel")) {
                    keyInfo.setCenterLabel(style.get("centerLabel").getAsString());
                }

                // 解析扇形轮盘的扩展半径
                if (style.has("expandRadius")) {
                    keyInfo.setExpandRadius(style.get("expandRadius").getAsFloat());
                }

                // 解析长按延迟时间
                if (style.has("longPressDelay")) {
                    keyInfo.setLongPressDelay(style.get("longPressDelay").getAsInt());
                }
            }
            
            // 按缩放比例调整尺寸
            if (scale != 1.0f) {
                // Scale is applied only after the position was computed, so right/bottom placement
                // used the unscaled size. Example: width 200 with scale 1.5 shows 300 px, while
                // the raw width stays 200.
                width = (int)(width * scale);
                height = (int)(height * scale);

                keyInfo.setWidth(width);
                keyInfo.setHeight(height);
            }

            keyInfo.setScale(scale); // 设置缩放比例
            keyInfo.setOpacity(opacity);
            // Zoom is fixed at 70, and click is reset to 0 before the mapping is read. That way
            // only a trigger of "hold" in parseMapping can turn click to 1.
            keyInfo.setZoom(70);
            keyInfo.setClick(0);
            keyInfo.setLabelTips(labelTips);
            
            // 解析映射（支持两种格式）
            if (item.has("mapping")) {
                // 单一映射格式
                JsonObject mapping = item.getAsJsonObject("mapping");
                // A single mapping object takes precedence; the directional mappings object is
                // read only when mapping is absent.
                parseMapping(keyInfo, mapping);
            } else if (item.has("mappings")) {
                // 方向性映射格式（摇杆）
                JsonObject mappings = item.getAsJsonObject("mappings");
                parseMappings(keyInfo, mappings);
            }
            
            // 设置类型
            if ("button".equals(type)) {
                // button, joystick, mouse_click, radial and gamepad_dpad are stored unchanged,
                // exactly like the fallback branch. Only gamepad_stick is rewritten to a
                // side-specific type.
                keyInfo.setType("button");
            } else if ("joystick".equals(type)) {
                keyInfo.setType("joystick");
            } else if ("mouse_click".equals(type)) {
                keyInfo.setType("mouse_click");
            } else if ("radial".equals(type)) {
                keyInfo.setType("radial");
            } else if ("gamepad_stick".equals(type)) {
                // gamepad_stick类型需要根据stick字段决定具体类型
                String stickValue = keyInfo.getKeyCode();
                if ("right".equals(stickValue)) {
                    keyInfo.setType("xbox-rock-rt");
                } else {
                    keyInfo.setType("xbox-rock-lt");
                }
                
                // 解析gamepad_stick的图片资源
                if (item.has("style")) {
                    // These side-specific images override the generic stickBackgroundImage values
                    // read earlier from the same style object.
                    JsonObject style = item.getAsJsonObject("style");
                    if ("right".equals(stickValue)) {
                        // 右摇杆图片
                        if (style.has("stickRightBackgroundImage")) {
                            keyInfo.setStickBackgroundImage(style.get("stickRightBackgroundImage").getAsString());
                        }
                        if (style.has("stickRightBackgroundImageActive")) {
                            keyInfo.setStickBackgroundImageActive(style.get("stickRightBackgroundImageActive").getAsString());
                        }
                    } else {
                        // 左摇杆图片
                        if (style.has("stickLeftBackgroundImage")) {
                            keyInfo.setStickBackgroundImage(style.get("stickLeftBackgroundImage").getAsString());
                        }
                        if (style.has("stickLeftBackgroundImageActive")) {
                            keyInfo.setStickBackgroundImageActive(style.get("stickLeftBackgroundImageActive").getAsString());
                        }
                    }
                }
            } else if ("gamepad_dpad".equals(type)) {
                keyInfo.setType("gamepad_dpad");
            } else {
                // Unlisted types pass through as written, including the empty string when the item
                // has no type.
                keyInfo.setType(type);
            }
            
            // 处理containerArr字段（嵌套容器）
            if (item.has("containerArr")) {
                JsonArray containerArr = item.getAsJsonArray("containerArr");
                List<KeyInfo> containers = new ArrayList<>();

                for (int i = 0; i < containerArr.size(); i++) {
                    JsonObject containerItem = containerArr.get(i).getAsJsonObject();
                    // Each child is parsed recursively against the full screen size, not against
                    // the parent's box. Children that fail come back null and are skipped.
                    KeyInfo containerInfo = parseControlItem(containerItem, screenWidth, screenHeight);

                    if (containerInfo != null) {
                        // 子控件宽高都使用父控件缩放后的高度
                        containerInfo.setWidth(height);
                        containerInfo.setHeight(height);
                        containers.add(containerInfo);
                    }
                }

                if (!containers.isEmpty()) {
                    // When every child failed or the array was empty, containerArr is left unset
                    // rather than holding an empty list.
                    keyInfo.setContainerArr(containers);
                }
            }
            
            // 处理buttons字段（扇形轮盘按钮数组）
            if (item.has("buttons")) {
                JsonArray buttonsArray = item.getAsJsonArray("buttons");
                List<KeyInfo> buttons = new ArrayList<>();
                
                for (int i = 0; i < buttonsArray.size(); i++) {
                    JsonObject buttonItem = buttonsArray.get(i).getAsJsonObject();
                    // Each button first goes through the full parser. Then angle, label and
                    // description from the same item override it: label becomes the text even when
                    // showLabel is false, and description replaces labelTips.
                    KeyInfo buttonInfo = parseControlItem(buttonItem, screenWidth, screenHeight);
                    
                    if (buttonInfo != null) {
                        // 解析扇形轮盘按钮的特殊属性
                        if (buttonItem.has("angle")) {
                            buttonInfo.setAngle(buttonItem.get("angle").getAsFloat());
                        }
                        if (buttonItem.has("label")) {
                            buttonInfo.setText(buttonItem.get("label").getAsString());
                        }
                        if (buttonItem.has("description")) {
                            buttonInfo.setLabelTips(buttonItem.get("description").getAsString());
                        }
                        // 确保按钮类型为radial
                        buttonInfo.setType("radial");
                        buttons.add(buttonInfo);
                    }
                }
                
                // Angles are only spread when at least one button parsed, which also avoids
                // dividing by zero below.
                if (!buttons.isEmpty()) {
                    // An angle of exactly 0 counts as missing. So a list whose only explicit
                    // angles are 0 is still spread evenly.
                    boolean hasAngle = false;
                    for (KeyInfo btn : buttons) {
                        if (btn.getAngle() != 0) {
                            hasAngle = true;
                            break;
                        }
                    }
                    
                    // 所有按钮都没有角度信息时，按钮均分360度
                    if (!hasAngle) {
                        // Example: four buttons get 0, 90, 180 and 270 degrees, in array order.
                        float perAngle = 360.0f / buttons.size();
                        for (int i = 0; i < buttons.size(); i++) {
                            buttons.get(i).setAngle(i * perAngle);
                        }
                    }
                    // This writes the same containerArr field as the nested-container branch. When
                    // an item has both arrays, the buttons list replaces the containers.
                    keyInfo.setContainerArr(buttons);
                }
            }
            
            return keyInfo;
        } catch (Exception e) {
            // For a nested child this drops only that child; at top level the caller receives
            // null.
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * 解析单一映射
     */
    private static void parseMapping(KeyInfo keyInfo, JsonObject mapping) {
        // 解析映射类型（如 keyboard, mouse, gamepad）
        String type = "keyboard";
        // Mapping type defaults to keyboard. Any value other than mouse or gamepad is handled by
        // the keyboard branch below, but is still stored as given.
        if (mapping.has("type")) {
            type = mapping.get("type").getAsString();
        }
        keyInfo.setMappingType(type);
        
        // 解析trigger（映射动作触发方式：hold 表示按住持续执行）
        if (mapping.has("trigger")) {
            String trigger = mapping.get("trigger").getAsString();
            // Any trigger other than "hold" gives 0. With no trigger, the click value set by the
            // caller is kept.
            keyInfo.setClick(("hold".equals(trigger)) ? 1 : 0);
        }
        
        // 解析target
        if (mapping.has("target")) {
            JsonObject target = mapping.getAsJsonObject("target");
            
            if ("mouse".equals(type)) {
                // 鼠标映射
                if (target.has("button")) {
                    String button = target.get("button").getAsString();
                    keyInfo.setMouseButton(button);
                    // 设置对应的 inputOp 常量
                    switch (button) {
                        case "left":
                            keyInfo.setInputOp(convertKeyCodeToInputOp("MouseLeft"));
                            break;
                        case "right":
                            keyInfo.setInputOp(convertKeyCodeToInputOp("MouseRight"));
                            break;
                        case "middle":
                            keyInfo.setInputOp(convertKeyCodeToInputOp("MouseMiddle"));
                            break;
                    }
                }
                // wheel, scroll and move are checked after button, and each overwrites both
                // mouseButton and inputOp. When several are present, the last one in the order
                // button, wheel, scroll, move wins.
                if (target.has("wheel")) {
                    keyInfo.setMouseButton(target.get("wheel").getAsString());
                    keyInfo.setInputOp(convertKeyCodeToInputOp("MouseWheel"));
                }
                if (target.has("scroll")) {
                    keyInfo.setMouseButton(target.get("scroll").getAsString());
                    keyInfo.setInputOp(convertKeyCodeToInputOp("MouseWheel"));
                }
                if (target.has("move")) {
                    keyInfo.setMouseButton(target.get("move").getAsString());
                    keyInfo.setInputOp(convertKeyCodeToInputOp("MouseMove"));
                }
            } else if ("gamepad".equals(type)) {
                // 手柄映射
                if (target.has("stick")) {
                    // Only the first key present in the order stick, button, codes, code is used.
                    // A stick target sets keyCode only and leaves inputOp untouched;
                    // parseControlItem reads it to pick the stick side.
                    keyInfo.setKeyCode(target.get("stick").getAsString());
                } else if (target.has("button")) {
                    String button = target.get("button").getAsString();
                    keyInfo.setInputOp(convertKeyCodeToInputOp(button));
                    keyInfo.setKeyCode(button);
                } else if (target.has("codes")) {
                    // 处理codes数组格式（扳机键等）
                    JsonArray codesArray = target.getAsJsonArray("codes");
                    List<String> codes = new ArrayList<>();
                    for (int i = 0; i < codesArray.size(); i++) {
                        codes.add(codesArray.get(i).getAsString());
                    }
                    // All codes are kept, but inputOp comes from the first one. An empty array
                    // stores an empty list and leaves inputOp unchanged.
                    keyInfo.setKeyCodes(codes);
                    // 用第一个code设置inputOp
                    if (!codes.isEmpty()) {
                        keyInfo.setInputOp(convertKeyCodeToInputOp(codes.get(0)));
                    }
                } else if (target.has("code")) {
                    // 处理单个code
                    String code = target.get("code").getAsString();
                    keyInfo.setInputOp(convertKeyCodeToInputOp(code));
                    keyInfo.setKeyCode(code);
                }
            } else {
                // 键盘映射（默认）
                if (target.has("code")) {
                    // A single code takes priority over a codes array; combinations keep the first
                    // code as inputOp, the same way as in the gamepad branch.
                    String code = target.get("code").getAsString();
                    keyInfo.setKeyCode(code);
                    keyInfo.setInputOp(convertKeyCodeToInputOp(code));
                } else if (target.has("codes")) {
                    // 处理组合键
                    JsonArray codesArray = target.getAsJsonArray("codes");
                    List<String> codes = new ArrayList<>();
                    for (int i = 0; i < codesArray.size(); i++) {
                        codes.add(codesArray.get(i).getAsString());
                    }
                    keyInfo.setKeyCodes(codes);
                    if (!codes.isEmpty()) {
                        keyInfo.setInputOp(convertKeyCodeToInputOp(codes.get(0)));
                    }
                }
            }
        }
    }
    
    /**
     * 解析方向性映射（摇杆）
     */
    private static void parseMappings(KeyInfo keyInfo, JsonObject mappings) {
        // Collects one inputOp per direction name; directions that yield no value get no entry.
        HashMap<String, Integer> directionMappings = new HashMap<>();
        
        // 首先从第一个带type的方向获取type
        String[] directions = {"up", "down", "left", "right"};
        // The control's mapping type comes from the first direction, in the order up, down, left,
        // right, that declares one. If none does, mappingType is not set here.
        for (String direction : directions) {
            if (mappings.has(direction)) {
                JsonObject directionMapping = mappings.getAsJsonObject(direction);
                if (directionMapping.has("type")) {
                    keyInfo.setMappingType(directionMapping.get("type").getAsString());
                    break;
                }
            }
        }
        
        // 解析每个方向的映射
        for (String direction : directions) {
            if (mappings.has(direction)) {
                JsonObject directionMapping = mappings.getAsJsonObject(direction);
                // Each direction's own type defaults to keyboard and only decides whether a button
                // target is read. A button is read only for gamepad; a code field is read for any
                // type.
                String mappingType = directionMapping.has("type") ? directionMapping.get("type").getAsString() : "keyboard";
                
                if (directionMapping.has("target")) {
                    JsonObject target = directionMapping.getAsJsonObject("target");
                    
                    // 处理手柄按钮映射
                    if ("gamepad".equals(mappingType) && target.has("button")) {
                        String button = target.get("button").getAsString();
                        int inputOp = convertKeyCodeToInputOp(button);
                        // Unknown names are stored as -1, the value convertKeyCodeToInputOp
                        // returns for them.
                        directionMappings.put(direction, inputOp);
                        
                        // 如果是up方向，同时更新keyCode和inputOp
                        if ("up".equals(direction)) {
                            // The up direction also fills the control's single keyCode and
                            // inputOp, so code that reads only those sees the up binding.
                            keyInfo.setKeyCode(button);
                            keyInfo.setInputOp(inputOp);
                        }
                    }
                    // 处理键盘码映射
                    else if (target.has("code")) {
                        String code = target.get("code").getAsString();
                        int inputOp = convertKeyCodeToInputOp(code);
                        directionMappings.put(direction, inputOp);
                        
                        // 如果是up方向，同时更新keyCode和inputOp
                        if ("up".equals(direction)) {
                            keyInfo.setKeyCode(code);
                            keyInfo.setInputOp(inputOp);
                        }
                    }
                }
            }
        }
        
        // 保存方向性映射
        if (!directionMappings.isEmpty()) {
            // Nothing is stored when no direction produced a value.
            keyInfo.setDirectionMappings(directionMappings);
        }
    }
    
    /**
     * 解析尺寸值
     */
    private static int parseSizeValue(String value, int referenceSize, boolean isWidth) {
        // Null or empty input gives 0 without logging.
        if (value == null || value.isEmpty()) {
            return 0;
        }
        
        try {
            float num = 0;
            // The suffix only selects how the number is read. vw, vh and % all scale
            // referenceSize, which callers set to screen width for horizontal values and screen
            // height for vertical ones. Example: "12.5vw" with 1920 gives 240.
            if (value.endsWith("vw")) {
                // 视口宽度单位
                num = Float.parseFloat(value.substring(0, value.length() - 2));
                return (int)(referenceSize * num / 100);
            } else if (value.endsWith("vh")) {
                // 视口高度单位
                num = Float.parseFloat(value.substring(0, value.length() - 2));
                return (int)(referenceSize * num / 100);
            } else if (value.endsWith("px")) {
                // 像素单位
                return Integer.parseInt(value.substring(0, value.length() - 2));
            } else if (value.endsWith("%")) {
                // 百分比单位
                num = Float.parseFloat(value.substring(0, value.length() - 1));
                // Example: "50%" with reference 1080 gives 540. All float results are truncated
                // toward zero by the cast.
                return (int)(referenceSize * num / 100);
            } else {
                // 默认作为像素处理
                return Integer.parseInt(value);
            }
        } catch (NumberFormatException e) {
            // Pixel values, with or without the px suffix, go through Integer.parseInt, so
            // "12.5px" lands here. The failure is logged and yields 0 instead of failing the whole
            // control.
            Log.e("JsonConvert", "解析尺寸值出错: " + value, e);
            return 0;
        }
    }
    
    /**
     * 将键码转换为inputOp值，未知键码返回-1
     */
    public static int convertKeyCodeToInputOp(String keyCode) {
        // Switching on a null string throws NullPointerException, so callers must pass a non-null
        // name. Matching is exact and case-sensitive. Some names are aliases for one value, such
        // as Up and ArrowUp, or Control and Ctrl.
        switch (keyCode) {
            case "KeyA":
                return 0;
            case "KeyB":
                return 1;
            case "KeyC":
                return 2;
            case "KeyD":
                return 3;
            case "KeyE":
                return 4;
            case "KeyF":
                return 5;
            case "KeyG":
                return 6;
            case "KeyH":
                return 7;
            case "KeyI":
                return 8;
            case "KeyJ":
                return 9;
            case "KeyK":
                return 10;
            case "KeyL":
                return 11;
            case "KeyM":
                return 12;
            case "KeyN":
                return 13;
            case "KeyO":
                return 14;
            case "KeyP":
                return 15;
            case "KeyQ":
                return 16;
            case "KeyR":
                return 17;
            case "KeyS":
                return 18;
            case "KeyT":
                return 19;
            case "KeyU":
                return 20;
            case "KeyV":
                return 21;
            case "KeyW":
                return 22;
            case "KeyX":
                return 23;
            case "KeyY":
                return 24;
            case "KeyZ":
                return 25;
            
            case "Digit0":
                return 26;
            case "Digit1":
                return 27;
            case "Digit2":
                return 28;
            case "Digit3":
                return 29;
            case "Digit4":
                return 30;
            case "Digit5":
                return 31;
            case "Digit6":
                return 32;
            case "Digit7":
                return 33;
            case "Digit8":
                return 34;
            case "Digit9":
                return 35;
            
            case "Backquote":
                return 36;
            case "Minus":
                return 48;
            case "Equal":
                return 51;
            case "Less":
                return 62;
            case "BracketLeft":
                return 54;
            case "BracketRight":
                return 55;
            case "Backslash":
                return 57;
            case "Semicolon":
                return 58;
            case "Quote":
                return 60;
            case "Comma":
                return 63;
            case "Period":
                return 65;
            case "Slash":
                return 67;
            
            case "Space":
                return 116;
            // Lowercase "select" and capitalised "Select" are separate entries with different
            // results.
            case "select":
                return 32;
            case "Tab":
                return 88;
            case "Enter":
                return 85;
            case "Return":
                return 90;
            case "Escape":
                return 114;
            case "Backspace":
                return 87;
            
            case "Up":
            case "ArrowUp":
                return 122;
            case "Down":
            case "ArrowDown":
                return 124;
            case "Left":
            case "ArrowLeft":
                return 121;
            case "Right":
            case "ArrowRight":
                return 123;
            
            case "F1":
                return 73;
            case "F2":
                return 74;
            case "F3":
                return 75;
            case "F4":
                return 76;
            case "F5":
                return 77;
            case "F6":
                return 78;
            case "F7":
                return 79;
            case "F8":
                return 80;
            case "F9":
                return 81;
            case "F10":
                return 82;
            case "F11":
                return 83;
            case "F12":
                return 84;
            
            case "ShiftLeft":
                return 95;
            case "Shift":
                return 94;
            case "ShiftRight":
                return 96;
            case "ControlLeft":
                return 98;
            case "Control":
            case "Ctrl":
                return 97;
            case "ControlRight":
                return 99;
            case "AltLeft":
            case "Alt":
                return 92;
            case "AltRight":
                return 93;
            
            case "Insert":
                return 129;
            case "Delete":
                return 130;
            case "Home":
                return 120;
            case "End":
                return 119;
            case "PageUp":
                return 148;
            case "PageDown":
                return 147;
            
            case "Numpad0":
                return 134;
            case "Numpad1":
                return 135;
            case "Numpad2":
                return 136;
            case "Numpad3":
                return 137;
            case "Numpad4":
                return 138;
            case "Numpad5":
                return 139;
            case "Numpad6":
                return 140;
            case "Numpad7":
                return 141;
            case "Numpad8":
                return 142;
            case "Numpad9":
                return 143;
            case "NumLock":
                return 150;
            case "Divide":
                return 68;
            case "Multiply":
                return 69;
            case "Subtract":
                return 71;
            case "Add":
                return 70;
            case "Decimal":
                return 72;
            case "NumpadEnter":
                return 153;
            
            // 标点符号
            case "Exclam":
                return 38;
            case "At":
                return 39;
            case "NUMBER_SIGN":
                return 40;
            case "Dollar":
                return 41;
            case "Percent":
                return 42;
            case "UnderScore":
                return 49;
            case "AsciiCircum":
                return 43;
            case "Ampersand":
                return 44;
            case "Asterisk":
                return 45;
            case "ParentLeft":
                return 46;
            case "ParentRight":
                return 47;
            case "Plus":
                return 50;
            case "Colon":
                return 59;
            case "Greater":
                return 64;
            case "Question":
                return 66;
            case "BraceLeft":
                return 52;
            case "Bar":
                return 56;
            case "BraceRight":
                return 53;
            case "QuoteDBL":
                return 61;
            case "AsciiTiled":
                return 37;
            
            // 媒体键
            case "VolumeUp":
                return 152;
            case "VolumeDown":
                return 151;
            case "Mute":
                return 144;
            
            // 系统控制键
            case "Pause":
                return 106;
            case "Print":
                return 126;
            case "Execute":
                return 127;
            case "Snapshot":
                return 128;
            case "Help":
                return 131;
            case "Apps":
                return 155;
            case "MenuRight":
                return 105;
            case "MenuLeft":
                return 104;
            case "Menu":
                return 103;
            case "Sleep":
                return 132;
            case "CapsLock":
                return 107;
            case "ScrollLock":
                return 149;
            case "Clear":
                return 89;
            case "Cancel":
                return 86;
            case "Select":
                return 125;
            case "Separator":
                return 133;
            case "Prior":
                return 117;
            case "Next":
                return 118;
            case "Shortcut":
                return 145;
            case "Option":
                return 146;
            case "CtrlAltDel":
                return 165;
            case "LockScreen":
                return 166;
            
            // 输入法相关键
            case "Kana":
                return 108;
            case "Hangul":
                return 109;
            case "Junja":
                return 110;
            case "Final":
                return 111;
            case "Hanja":
            case "Kanji":
                return 112;
            case "Convert":
                return 115;
            
            // Windows/Command 键
            case "Win":
                return 100;
            case "WinLeft":
                return 101;
            case "WinRight":
                return 102;
            case "Meta":
                return 162;
            case "MetaLeft":
                return 163;
            case "MetaRight":
                return 164;
            case "Command":
                return 154;
            case "Super":
                return 156;
            case "SuperLeft":
                return 157;
            case "SuperRight":
                return 158;
            case "Hyper":
                return 159;
            case "HyperLeft":
                return 160;
            case "HyperRight":
                return 161;
            
            // 扳机键
            case "lt":
                // Gamepad names are lowercase and separate from the capitalised keyboard names, so
                // "a" and "KeyA" give different values.
                return 1025;

            case "rt":
                return 1026;
            
            // 游戏手柄按键和方向键
            case "start":
                return 16;
            case "dpad_up":
                return 1;
            case "dpad_down":
                return 2;
            case "dpad_left":
                return 4;
            case "dpad_right":
                return 8;
            case "a":
                return 4096;
            case "b":
                return 8192;
            case "x":
                return 16384;
            case "y":
                return 32768;

            case "ls":
                return 64;

            case "rs":
                return 128;

            case "lb":
                return 256;

            case "rb":
                return 512;

            // 鼠标按钮
            case "MouseLeft":
                return 512;
            case "MouseRight":
                return 514;
            case "MouseMiddle":
                return 513;
            case "MouseWheel":
                return 515;
            case "MouseMove":
                return 516;
            
            default:
                // 未知的键码，记录日志
                Log.e("JsonConvert", "未知的键码: " + keyCode);
                // Unknown names return -1 after logging. parseMapping and parseMappings store that
                // -1 as is.
                return -1;
        }
    }

    /**
     * 构建新控件的完整JSON结构
     * @param keyInfo 新创建的KeyInfo对象
     * @param screenWidth 屏幕宽度
     * @param screenHeight 屏幕高度
     * @return 完整的JsonObject
     */
    public static com.google.gson.JsonObject buildNewControlJson(KeyInfo keyInfo, int screenWidth, int screenHeight) {
        // Builds a fresh object from KeyInfo fields. Unlike writeBackToSourceJson, it does not
        // start from the control's own stored source JSON.
        com.google.gson.JsonObject item = new com.google.gson.JsonObject();

        // 1. 映射type
        String type = keyInfo.getType();
        String mappedType;
        // Only radial, kb-container, joystick and mouse_click keep their type. Everything else,
        // including the xbox-rock-lt/rt and gamepad_dpad types from parsing, is saved as button.
        if ("radial".equals(type)) {
            mappedType = "radial";
        } else if ("kb-container".equals(type)) {
            mappedType = "kb-container";
        } else if ("joystick".equals(type)) {
            mappedType = "joystick";
        } else if ("mouse_click".equals(type)) {
            mappedType = "mouse_click";
        } else {
            mappedType = "button"; // 默认所有按钮/点击类控件都用通用button
        }
        item.addProperty("type", mappedType);

        // 2. label
        if (keyInfo.getText() != null) {
            item.addProperty("label", keyInfo.getText());
        }
        if (keyInfo.getLabelTips() != null && !keyInfo.getLabelTips().isEmpty()) {
            item.addProperty("labelTips", keyInfo.getLabelTips());
        }

        // 3. position：使用 top-left + left/top（vw/vh 单位）
        com.google.gson.JsonObject position = new com.google.gson.JsonObject();
        position.addProperty("anchor", "top-left");
        // 使用 vw/vh 单位保持屏幕适配
        position.addProperty("left", String.format(java.util.Locale.US, "%.3fvw", keyInfo.getLeft() * 100f / screenWidth));
        position.addProperty("top", String.format(java.util.Locale.US, "%.3fvh", keyInfo.getTop() * 100f / screenHeight));
        item.add("position", position);

        // 4. size：使用 width + aspectRatio（保存初始缩放前的尺寸）
        com.google.gson.JsonObject sizeObj = new com.google.gson.JsonObject();
        // 优先使用 rawWidth（初始缩放前的尺寸），如果没有则使用当前 width
        int rawWidth = keyInfo.getRawWidth() > 0 ? keyInfo.getRawWidth() : keyInfo.getWidth();
        float widthPercent = rawWidth * 100f / screenWidth;
        sizeObj.addProperty("width", String.format(java.util.Locale.US, "%.3fvw", widthPercent));
        // Height is not saved. The fixed 1/1 ratio means a reload gives a square control of this
        // width. Example: raw width 192 on 1920 gives "10.000vw".
        sizeObj.addProperty("aspectRatio", "1/1"); // 保持宽高比
        item.add("size", sizeObj);

        // 5. style
        com.google.gson.JsonObject styleObj = new com.google.gson.JsonObject();
        // 透明度：字段值除以100写入
        styleObj.addProperty("opacity", keyInfo.getOpacity() / 100f);
        // showLabel is always written as true, so reloading sets the label as shown text.
        styleObj.addProperty("showLabel", Boolean.TRUE);

        if (keyInfo.getScale() != 1.0f) {
            styleObj.addProperty("scale", keyInfo.getScale());
        }
        if (keyInfo.getCenterLabel() != null) {
            styleObj.addProperty("centerLabel", keyInfo.getCenterLabel());
        }
        // Values equal to 1.0 scale, 1.8 expandRadius and 300 longPressDelay are left out of the
        // JSON.
        if (keyInfo.getExpandRadius() != 1.8f) {
            styleObj.addProperty("expandRadius", keyInfo.getExpandRadius());
        }
        if (keyInfo.getLongPressDelay() != 300) {
            styleObj.addProperty("longPressDelay", keyInfo.getLongPressDelay());
        }
        item.add("style", styleObj);

        // 6. mapping / buttons / containerArr
        if ("radial".equals(type)) {
            List<KeyInfo> containers = keyInfo.getContainerArr();
            if (containers != null && !containers.isEmpty()) {
                com.google.gson.JsonArray buttons = new com.google.gson.JsonArray();
                for (KeyInfo btn : containers) {
                    // 子按钮：优先直接用原始 JSON
                    if (btn.getSourceJson() != null) {
                        com.google.gson.JsonObject srcChild = btn.getSourceJson();
                        // A loaded child is saved from its stored JSON with the current angle
                        // added. Its other KeyInfo fields are not consulted here.
                        srcChild.addProperty("angle", btn.getAngle());
                        buttons.add(srcChild);
                    } else {
                        // 新创建的子按钮：简化构建
                        com.google.gson.JsonObject childItem = new com.google.gson.JsonObject();
                        // A new child gets label, description and angle, the keys parseControlItem
                        // reads for buttons. It gets a keyboard mapping only if it has a keyCode.
                        childItem.addProperty("label", btn.getText() != null ? btn.getText() : "");
                        childItem.addProperty("description", btn.getLabelTips() != null ? btn.getLabelTips() : "");
                        childItem.addProperty("angle", btn.getAngle());
                        if (btn.getKeyCode() != null) {
                            com.google.gson.JsonObject childMapping = new com.google.gson.JsonObject();
                            childMapping.addProperty("type", "keyboard");
                            com.google.gson.JsonObject childTarget = new com.google.gson.JsonObject();
                            childTarget.addProperty("code", btn.getKeyCode());
                            childMapping.add("target", childTarget);
                            childItem.add("mapping", childMapping);
                        }
                        buttons.add(childItem);
                    }
                }
                item.add("buttons", buttons);
            }
        } else if ("kb-container".equals(type)) {
            List<KeyInfo> containers = keyInfo.getContainerArr();
            if (containers != null && !containers.isEmpty()) {
                com.google.gson.JsonArray containerArr = new com.google.gson.JsonArray();
                for (KeyInfo child : containers) {
                    // 检查是否有 sourceJson（原始加载的控件），如果有直接用原始 JSON
                    if (child.getSourceJson() != null) {
                        // Loaded children are saved from their stored JSON; the child's KeyInfo
                        // fields are not read in this branch.
                        containerArr.add(child.getSourceJson());
                    } else {
                        // 新创建的子控件：递归构建完整 JSON
                        containerArr.add(buildNewControlJson(child, screenWidth, screenHeight));
                    }
                }
                item.add("containerArr", containerArr);
            }
        } else {
            // 根据 keyCodes 或 keyCode 决定
            List<String> keyCodes = keyInfo.getKeyCodes();
            // More than one code is saved as a codes array. A list of one falls through to
            // keyCode, and with neither no mapping is written.
            if (keyCodes != null && keyCodes.size() > 1) {
                // 组合键：mapping.target.codes
                com.google.gson.JsonObject mapping = new com.google.gson.JsonObject();
                mapping.addProperty("type", keyInfo.getMappingType() != null ? keyInfo.getMappingType() : "keyboard");
                // click 1 becomes trigger "hold". 0 writes nothing, which parses back as 0.
                if (keyInfo.getClick() == 1) {
                    mapping.addProperty("trigger", "hold");
                }

                com.google.gson.JsonObject target = new com.google.gson.JsonObject();
                com.google.gson.JsonArray codesArray = new com.google.gson.JsonArray();
                for (String kc : keyCodes) {
                    codesArray.add(kc);
                }
                target.add("codes", codesArray);
                mapping.add("target", target);
                item.add("mapping", mapping);
            } else if (keyInfo.getKeyCode() != null) {
                // 单键：mapping.target.code
                com.google.gson.JsonObject mapping = new com.google.gson.JsonObject();
                mapping.addProperty("type", keyInfo.getMappingType() != null ? keyInfo.getMappingType() : "keyboard");
                if (keyInfo.getClick() == 1) {
                    mapping.addProperty("trigger", "hold");
                }

                com.google.gson.JsonObject target = new com.google.gson.JsonObject();
                target.addProperty("code", keyInfo.getKeyCode());
                mapping.add("target", target);
                item.add("mapping", mapping);
            }
        }

        return item;
    }

    /**
     * 将 KeyInfo 的状态写回到原始 JSON 对象中
     * 保留原始 JSON 中 KeyInfo 没有保存的字段
     * @param keyInfo 当前控件的 KeyInfo 对象
     * @param screenWidth 屏幕宽度
     * @param screenHeight 屏幕高度
     */
    public static void writeBackToSourceJson(KeyInfo keyInfo, int screenWidth, int screenHeight) {
        // Controls parsed by parseControlItem carry a source object. Without one, nothing is
        // written and an error is logged.
        com.google.gson.JsonObject json = keyInfo.getSourceJson();
        if (json == null) {
            Log.e("JsonConvert", "writeBack: sourceJson is null for type=" + keyInfo.getType() + " text=" + keyInfo.getText());
            return;
        }

        // 1. 回写 type
        String type = keyInfo.getType();
        if (type != null && !type.isEmpty()) {
            // Only the four listed types overwrite the stored type. Others keep the original
            // string: for example, the xbox-rock types produced from gamepad_stick leave
            // "gamepad_stick" in place for the next parse. A null or empty type skips this step.
            switch (type) {
                case "button":
                    json.addProperty("type", "button");
                    break;
                case "radial":
                    json.addProperty("type", "radial");
                    break;
                case "joystick":
                    json.addProperty("type", "joystick");
                    break;
                case "mouse_click":
                    json.addProperty("type", "mouse_click");
                    break;
                default:
                    // 保持原始 type，不覆盖未知类型
                    if (!json.has("type")) {
                        json.addProperty("type", "button");
                    }
                    break;
            }
        }

        // 2. 回写 position（相对坐标，保持 anchor 类型）
        com.google.gson.JsonObject position;
        if (json.has("position")) {
            position = json.getAsJsonObject("position");
        } else {
            position = new com.google.gson.JsonObject();
        }

        // 没有 anchor 时默认使用 top-left
        if (!position.has("anchor")) {
            // An existing anchor is kept as is. left/top are still always written and right/bottom
            // removed, so after write-back the position is read back through left/top.
            position.addProperty("anchor", "top-left");
        }

        // vw/vh 单位保持屏幕适配
        position.addProperty("left", String.format(java.util.Locale.US, "%.3fvw", keyInfo.getLeft() * 100f / screenWidth));
        position.addProperty("top", String.format(java.util.Locale.US, "%.3fvh", keyInfo.getTop() * 100f / screenHeight));

        // 移除 right/bottom，统一使用 left/top
        position.remove("right");
        position.remove("bottom");

        json.add("position", position);

        // 3. 回写 size（保存原始大小，不是当前缩放后的大小）
        if (!json.has("size")) {
            com.google.gson.JsonObject sizeObj = new com.google.gson.JsonObject();
            // 优先使用 rawWidth（初始缩放前的尺寸），如果没有则使用当前 width
            int rawWidth2 = keyInfo.getRawWidth() > 0 ? keyInfo.getRawWidth() : keyInfo.getWidth();
            float widthPercent = rawWidth2 * 100f / screenWidth;
            sizeObj.addProperty("width", String.format(java.util.Locale.US, "%.3fvw", widthPercent));
            sizeObj.addProperty("aspectRatio", "1/1"); // 保持宽高比
            json.add("size", sizeObj);
        }

        // 4. 回写 style（只更新字段，保留其他样式属性）
        com.google.gson.JsonObject styleObj;
        if (json.has("style")) {
            styleObj = json.getAsJsonObject("style");
        } else {
            styleObj = new com.google.gson.JsonObject();
        }

        // 透明度：字段值除以100写入
        styleObj.addProperty("opacity", keyInfo.getOpacity() / 100f);

        // scale 字段：非 1.0 时写入
        if (keyInfo.getScale() != 1.0f) {
            // Any scale other than 1.0 is stored. Scale 1.0 removes the key, so the parse default
            // of 1.0 applies on reload.
            styleObj.addProperty("scale", keyInfo.getScale());
        } else {
            // scale=1.0 时移除
            styleObj.remove("scale");
        }

        // 保留其他所有 style 属性（如 backgroundImage, backgroundImagePressed, showLabel 等）
        json.add("style", styleObj);

        // 5. 回写 labelTips
        if (keyInfo.getLabelTips() != null) {
            // A null labelTips leaves the stored value; an empty string overwrites it.
            json.addProperty("labelTips", keyInfo.getLabelTips());
        }

        // 6. 回写 label
        // label 根据 showLabel 状态保存：true 时保存文本，false 时保留原始 label
        if (keyInfo.getText() != null && !keyInfo.getText().isEmpty()) {
            // 检查 style.showLabel 来决定是否保存 label
            com.google.gson.JsonObject checkStyle = null;
            // The style object was just re-added above, so showLabel here is the stored flag. When
            // it is false, the stored label stays unchanged; an empty text also leaves it.
            if (json.has("style")) {
                checkStyle = json.getAsJsonObject("style");
            }
            boolean showLabel = true; // 默认显示
            if (checkStyle != null && checkStyle.has("showLabel")) {
                showLabel = checkStyle.get("showLabel").getAsBoolean();
            }
            // 只在 showLabel=true 时保存 label
            if (showLabel) {
                json.addProperty("label", keyInfo.getText());
            }
        }

        // 7. 回写 mapping.trigger
        if (json.has("mapping")) {
            com.google.gson.JsonObject mapping = json.getAsJsonObject("mapping");
            // trigger is only synced when a mapping object already exists; without one, click is
            // not saved.
            if (keyInfo.getClick() == 1) {
                mapping.addProperty("trigger", "hold");
            } else {
                // 如果 keyInfo.click=0，移除 trigger 字段（表示 tap）
                mapping.remove("trigger");
            }
        }
    }
}
