package org.fenbelia.studios.maquis.android;

/**
 * Класс конфигурации сборки.
 * Содержит информацию о текущей сборке приложения.
 */
public final class BuildConfig {
    // Основные параметры приложения
    public static final String APPLICATION_ID = "org.fenbelia.studios.maquis.android"; // ID приложения
    public static final String BUILD_TYPE = "release";             // Тип сборки (debug/release)
    
    // Версия приложения
    public static final String VERSION_NAME = "1.13";                // Версия для пользователя
    public static final int VERSION_CODE = 19;                     // Внутренний номер версии
    
    // Флаги сборки
    public static final boolean DEBUG = false;  // Режим отладки
}
