package com.eldedor.app.core.helper
